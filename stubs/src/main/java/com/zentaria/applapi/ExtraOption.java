// Stand-in for the host program's API: an extra option of a domain model.
package com.zentaria.applapi;

public interface ExtraOption {
}
