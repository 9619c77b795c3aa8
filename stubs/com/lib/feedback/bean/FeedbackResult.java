// Stand-in for the feedback library's send result: success when the server accepted the request (code 0).
package com.lib.feedback.bean;

public class FeedbackResult extends FeedbackResponse {
    public boolean isSuccess() {
        return code == 0;
    }
}
