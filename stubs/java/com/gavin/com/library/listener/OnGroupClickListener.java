// Stand-in for gavin's sticky-header library OnGroupClickListener (not served): told the row position whose group header was tapped.
package com.gavin.com.library.listener;

public interface OnGroupClickListener {
    void onClick(int position);
}
