// Stand-in for FlowTagLayout's OnInitSelectedPosition (com.hhl.library): an adapter marks its initially selected tags.
package com.hhl.library;

public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
