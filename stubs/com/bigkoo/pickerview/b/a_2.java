// Stand-in for a picker library's custom-layout callback (outside code that can't be had).
package com.bigkoo.pickerview.b;

import android.view.View;

public interface a_2 {
    void customLayout(View v);
}
