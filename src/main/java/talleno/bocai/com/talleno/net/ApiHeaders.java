/*
 * Adds a Cookie header holding the stored cookie string to each outgoing request once one is
 * known. It also folds every Set-Cookie of the response back into that string for later requests.
 */
package talleno.bocai.com.talleno.net;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class ApiHeaders implements Interceptor {
    private String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void clearSessionId() {
        this.sessionId = null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();
        if (sessionId != null) {
            Request updatedRequest = request.newBuilder()
                    .addHeader("Cookie", sessionId)
                    .build();
            response = chain.proceed(updatedRequest);
        } else {
            response = chain.proceed(request);
        }
        // 每个 Set-Cookie 只留 名=值（属性不回传），同名的换成新值
        for (String cookie : response.headers("Set-Cookie")) {
            // Only name=value is kept. A stored cookie with the same name is dropped and the new
            // pair is appended, so "a=1; b=2" plus "b=3; Path=/" gives "a=1; b=3".
            String pair = cookie.split(";", 2)[0].trim(), kept = "";
            if (sessionId != null) {
                for (String old : sessionId.split("; ")) {
                    if (!old.startsWith(pair.split("=", 2)[0] + "=")) kept += old + "; ";
                }
            }
            setSessionId(kept + pair);
        }

        return response;
    }
}
