/*
 * Builds the query string the font provider receives for one family, with no escaping and no other
 * keys: "Almendra SC" gives "name=Almendra SC".
 */
package com.pelrorex.cricketjerseytshirt;

/**
 * The query that the Google fonts provider reads for one family.
 */
public class FontQuery {
    String familyName;

    public FontQuery(String familyName) {
        this.familyName = familyName;
    }

    public String build() {
        return "name=" + familyName;
    }
}
