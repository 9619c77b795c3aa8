// Stand-in for the feedback library's result callback: called once per request, on the request's worker thread.
package com.lib.feedback;

import com.lib.feedback.bean.FeedbackResponse;

public interface FeedbackCallback<T extends FeedbackResponse> {
    void onResult(T response);
}
