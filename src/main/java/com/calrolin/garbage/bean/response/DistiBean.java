package com.calrolin.garbage.bean.response;

import java.util.List;

/**
 * The classification API's answer to a voice query: the recognised text and the items found.
 */
public class DistiBean {
    private SpeechResultBean result;
    private String reason;

    public DistiBean() {
    }

    public SpeechResultBean getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }

    public static class SpeechResultBean {
        private String speechText;
        private List<ResultBean> list;

        public SpeechResultBean() {
        }

        public String getSpeechText() {
            return speechText;
        }

        public List<ResultBean> getList() {
            return list;
        }
    }
}
