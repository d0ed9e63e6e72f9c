/*
 * Selects the state's rows list of row view models unchanged.
 */
package com.bridabex.subtemp.fragment.templogcreen

object RowsMapper : (TempLogState) -> List<TempLogRowViewModel> {
    override fun invoke(p1: TempLogState) = p1.rows
}
