/*
 * Gson target for a list of question and answer pairs under the JSON key data. Gson fills the
 * fields by reflection, and callers only read them through getters. data stays null when the key
 * is absent.
 */
package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQResponse {

    @SerializedName("data")
    private List<FAQ> data;

    public List<FAQ> getData() {
        return data;
    }

    public static class FAQ {

        @SerializedName("question")
        private String question;

        @SerializedName("answer")
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
