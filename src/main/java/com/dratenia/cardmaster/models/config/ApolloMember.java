/*
 * Member settings parsed from ApolloConfig's member string, holding one intro link.
 */
package com.dratenia.cardmaster.models.config;

public class ApolloMember {
    private String introUrl;

    public String getIntroUrl() {
        return introUrl;
    }
}
