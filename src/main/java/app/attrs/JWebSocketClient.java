/*
 * Base WebSocket client whose open, close and error callbacks only write to the Android log. Being
 * abstract, it leaves the remaining client callbacks to subclasses.
 */
package app.attrs;

import android.util.Log;

import java.net.URI;
import java.util.Iterator;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public abstract class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        // Logs the name of each HTTP header field in the handshake response before the status
        // message.
        Iterator<String> iterator=handshake.iterateHttpFields();
        while (iterator.hasNext()){
            Log.i("test","========"+iterator.next());
        }

        Log.e("JWebSocketClient", "onOpen()==="+ handshake.getHttpStatusMessage());
    }

}
