package app.attrs;

import android.util.Log;

import java.net.URI;
import java.util.Iterator;

import o.b.f.b_2;
import o.b.l.h_2;

public class JWebSocketClient extends b_2 {
    public JWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void N(int code, String reason, boolean remote) {
        // The close code, reason and remote flag are not logged.
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void Q(Exception ex) {
        // The exception itself is not logged.
        Log.e("JWebSocketClient", "onError()");
    }

    @Override
    public void T(h_2 handshake) {
        // Logs every value from the handshake iterator before the summary line.
        Iterator<String> iterator=handshake.c();
        while (iterator.hasNext()){
            Log.i("test","========"+iterator.next());
        }

        Log.e("JWebSocketClient", "onOpen()==="+ handshake.a());
    }

}
