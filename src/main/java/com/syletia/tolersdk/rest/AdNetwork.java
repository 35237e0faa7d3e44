/*
 * One ad network's source name, app id and ad units, with lookup of a unit by type.
 */
package com.syletia.tolersdk.rest;

import android.text.TextUtils;

import java.util.List;

public class AdNetwork {

    public String source;
    public String app_id;
    public List<AdUnit> units;

    /**
     * Returns the first unit whose type matches. It returns null if units is null or no unit
     * matches.
     */
    public AdUnit getUnitByType(String type) {
        if(units == null) return null;

        for(AdUnit unit : units) {
            if(TextUtils.equals(unit.type, type)) {
                return unit;
            }
        }
        return null;
    }

}
