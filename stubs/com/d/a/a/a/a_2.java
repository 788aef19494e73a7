// Stand-in for a third-party library that is not served under this name; members the app calls only.
package com.d.a.a.a;

import com.d.a.a.b.b_2;

public interface a_2 {
    b_2 a(b_2 stat);
}
