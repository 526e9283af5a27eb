package net.dalrolix.world.truenumber.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FAQResponse {

    @SerializedName("data")
    private List<FAQ> data;

    public List<FAQ> getData() {
        return data;
    }

    public void setData(List<FAQ> data) {
        this.data = data;
    }

    public static class FAQ {

        @SerializedName("question")
        private String question;

        @SerializedName("answer")
        private String answer;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
