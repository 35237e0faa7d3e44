/*
 * Plain holder for one ad unit's id, source and type.
 */
package com.syletia.tolersdk.rest;

public class AdUnit {
    public String unit_id;
    public String source;
    public String type;
}
