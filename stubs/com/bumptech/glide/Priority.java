// Stand-in for com.bumptech.glide:glide 4: Priority (carried in the options; the stand-in loads in
// request order).
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
