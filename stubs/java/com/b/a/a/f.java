/* Stand-in for the shrunk async HTTP client's response handler (com.b.a.a.f): the client calls
 * a() on the main thread as a request starts, then a(String body) for a 2xx answer or
 * a(Throwable) otherwise, also on the main thread. Each hook does nothing unless overridden. */
package com.b.a.a;

public class f {

    public void a() {
    }

    public void a(String body) {
    }

    public void a(Throwable error) {
    }
}
