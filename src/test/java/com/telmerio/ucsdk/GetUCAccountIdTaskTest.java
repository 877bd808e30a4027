/*
 * Calls GetUCAccountIdTask.onPostExecute directly with two UC answers, without running the task:
 * state code 1 with an accountId, then code 10 with a message. The callback must get exactly one
 * result per answer: the account id for the first and null for the second.
 */
package com.telmerio.ucsdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GetUCAccountIdTaskTest {

    @Test
    public void ucAnswerGivesTheCallbackOneResult() {
        final List<String> results = new ArrayList<String>();
        GetUCAccountIdTask.CallBack callBack = new GetUCAccountIdTask.CallBack() {
            @Override
            public void result(String accountId) {
                results.add(accountId);
            }
        };
        GetUCAccountIdTask task = new GetUCAccountIdTask(RuntimeEnvironment.getApplication(), "sid1", callBack);
        task.onPostExecute("{\"state\":{\"code\":1},\"data\":{\"accountId\":\"a42\"}}");
        task.onPostExecute("{\"state\":{\"code\":10,\"msg\":\"session expired\"}}");
        assertEquals(Arrays.asList("a42", null), results);
    }
}
