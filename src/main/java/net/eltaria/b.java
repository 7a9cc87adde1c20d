package net.eltaria;

import java.io.IOException;

public final class b implements Runnable {
    public final k_2$b$a k;
    public final f_2 l;
    public final w m;

    @Override
    public final void run() {
        // a canceled call reports a failure instead of the response
        if (k.this$0.l.h()) {
            // Checked when this task runs, not when it was built, so a cancel in between still
            // wins.
            l.b(k.this$0, new IOException("Canceled"));
        } else {
            // l.a receives m only while the call is not canceled.
            l.a(k.this$0, m);
        }
    }

    public b(k_2$b$a k, f_2 l, w m) {
        this.k = k;
        this.l = l;
        this.m = m;
    }
}
