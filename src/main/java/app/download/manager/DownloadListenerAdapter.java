package app.download.manager;

/**
 * Every override here is empty, so a subclass needs to override only the callbacks it uses.
 */
public class DownloadListenerAdapter extends f.i.a.g_2 {
    @Override
    public void a(f.i.a.a task) {
    }

    @Override
    public void b(f.i.a.a task, String text, boolean flag, long first, long second) {
    }

    @Override
    public void c(f.i.a.a task, Throwable error) {
    }

    @Override
    public void d(f.i.a.a task, long first, long second) {
    }

    @Override
    public void e(f.i.a.a task, long first, long second) {
    }

    @Override
    public void f(f.i.a.a task, long first, long second) {
    }

    @Override
    public void g(f.i.a.a task) {
    }

}
