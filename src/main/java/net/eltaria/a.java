/*
 * Runnable that calls l.b with the enclosing instance of k and the stored throwable m.
 */
package net.eltaria;

public final class a implements Runnable {
    public final k_2$b$a k;
    public final f_2 l;
    public final Throwable m;

    @Override
    public final void run() {
        l.b(k.this$0, m);
    }

    public a(k_2$b$a k, f_2 l, Throwable m) {
        this.k = k;
        this.l = l;
        this.m = m;
    }
}
