// Stand-in for the host program's API: a filter that restricts a feature's selection.
package com.zentaria.model.selections;

public interface ISelectionFilter {
}
