// Stand-in for the host program's API: a part that contributes a load; its kinds declare their hooks.
package com.zentaria.applapi;

public interface LoadContributor {
}
