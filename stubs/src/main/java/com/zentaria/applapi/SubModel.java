// Stand-in for the host program's API: one of the names of the part that declares settings (see bf).
package com.zentaria.applapi;

public interface SubModel extends Contribution {
}
