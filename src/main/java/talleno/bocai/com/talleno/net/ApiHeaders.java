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
            setSessionId(response.headers().get("Set-Cookie"));
        }

        return response;
    }
}
