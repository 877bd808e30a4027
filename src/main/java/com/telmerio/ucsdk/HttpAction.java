/*
 * Generic AsyncTask that runs a caller-supplied HttpActionWork off the UI thread and hands its
 * string result to a GetHttpActionResult on the UI thread. The params passed to execute are
 * ignored, so all input must be captured inside the HttpActionWork.
 */
package com.telmerio.ucsdk;

import android.os.AsyncTask;

public class HttpAction extends AsyncTask<String, Void, String> {

    private GetHttpActionResult getHttpActionResult;
    private HttpActionWork httpActionWork;

    public HttpAction(GetHttpActionResult getHttpActionResult, HttpActionWork httpActionWork) {
        this.getHttpActionResult = getHttpActionResult;
        this.httpActionWork = httpActionWork;
    }

    @Override
    protected String doInBackground(String... params) {
        return httpActionWork.doPost();

    }

    @Override
    protected void onPostExecute(String data) {
        getHttpActionResult.verifySessionCallBack(data);
    }

    interface HttpActionWork {
        String doPost();
    }

    interface GetHttpActionResult {
        void verifySessionCallBack(String data);
    }

}
