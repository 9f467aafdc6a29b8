package standin;

import static org.junit.Assert.assertEquals;

import com.yy.leopard.business.user.response.AppConfigResponse;
import com.yy.leopard.http.HttpApiManger;
import com.yy.leopard.http.TinyServer;
import com.yy.leopard.http.callback.base.GeneralRequestCallBack;
import com.yy.leopard.http.model.BaseResponse;
import com.yy.leopard.socketio.ImSession;
import com.yy.util.util.UserPreference;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's HTTP layer against the running stand-in server: the base domain from the preference,
 * the session token in the query, the JSON body, the answer parsed into the caller's class.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpApiMangerServerTest {
    /**
     * A new session, and with it a new server and store, for every test; tearDown closes it.
     */
    private ImSession session;
    private Store.Account account;

    @Before
    public void setUp() {
        session = new ImSession();
        account = session.account(0, "阿明", "");
    }

    @After
    public void tearDown() {
        session.close();
    }

    @Test
    public void sessionCallIsAnsweredAndParsedAndBadTokenReachesFailure() {
        // The account's numeric id becomes a String by concatenation, and it is stored together
        // with the token before the first request reads them.
        UserPreference.saveUser(account.userId + "", account.token);
        HashMap<String, Object> location = new HashMap<>();
        location.put("longitude", "120.15");
        location.put("latitude", "30.28");
        // Holds either the parsed response or a "failure <code>" String. It is reset to null
        // before each later request, or await would return the previous answer at once.
        AtomicReference<Object> answer = new AtomicReference<>();
        GeneralRequestCallBack<BaseResponse> locationAnswer = new GeneralRequestCallBack<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                answer.set(response);
            }

            @Override
            protected void onFailure(int code, String msg) {
                answer.set("failure " + code);
            }
        };
        HttpApiManger.getInstance().request("/position/location", location, locationAnswer);
        BaseResponse located = (BaseResponse) await(answer);
        assertEquals(0, located.getStatus());
        // The server is expected to store the two map values as "longitude,latitude", giving
        // "120.15,30.28".
        assertEquals("120.15,30.28", account.location);

        answer.set(null);
        // The config is changed under the store's monitor before the request, so the answer must
        // carry the new step string "0,3,9".
        synchronized (session.server.store()) {
            session.server.store().appConfig.put("pullOfflineMsgStep", "0,3,9");
        }
        // No parameter map is sent, and this callback overrides only onSuccess.
        HttpApiManger.getInstance().request("/app/config", null, new GeneralRequestCallBack<AppConfigResponse>() {
            @Override
            protected void onSuccess(AppConfigResponse response) {
                answer.set(response);
            }
        });
        assertEquals("0,3,9", ((AppConfigResponse) await(answer)).getPullOfflineMsgStep());

        answer.set(null);
        // The same user id with an unknown token; the reused location callback must then see code
        // 401 in onFailure.
        UserPreference.saveUser(account.userId + "", "not-a-session");
        HttpApiManger.getInstance().request("/position/location", location, locationAnswer);
        assertEquals("failure 401", await(answer));
    }

    /** Runs the main looper (where HttpApiManger delivers) until the callback has answered. */
    private static Object await(AtomicReference<Object> answer) {
        TinyServer.until(() -> answer.get() != null);
        return answer.get();
    }
}
