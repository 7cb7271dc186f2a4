/* Stand-in for the shrunk async HTTP client's request parameters (com.b.a.a.k): a type only, the
 * app always passes null (its data is in the URL). */
package com.b.a.a;

public class k {
}
