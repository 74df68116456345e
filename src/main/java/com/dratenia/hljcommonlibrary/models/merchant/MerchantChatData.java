/*
 * Carries four text values that Gson fills from snake_case keys, with camelCase names also
 * accepted when reading. There are no setters and no parcelling, so each value stays as parsed,
 * and a key missing from the JSON leaves its getter returning null.
 */
package com.dratenia.hljcommonlibrary.models.merchant;

import com.google.gson.annotations.SerializedName;

public class MerchantChatData {
    @SerializedName(value = "home_speech", alternate = "homeSpeech")
    private String homeSpeech;
    @SerializedName(value = "example_speech", alternate = "exampleSpeech")
    private String exampleSpeech;
    @SerializedName(value = "banquet_hall_speech", alternate = "banquetHallSpeech")
    private String banquetHallSpeech;
    @SerializedName(value = "banquet_menu_speech", alternate = "banquetMenuSpeech")
    private String banquetMenuSpeech;

    public String getHomeSpeech() {
        return homeSpeech;
    }

    public String getExampleSpeech() {
        return exampleSpeech;
    }

    public String getBanquetHallSpeech() {
        return banquetHallSpeech;
    }

    public String getBanquetMenuSpeech() {
        return banquetMenuSpeech;
    }
}
