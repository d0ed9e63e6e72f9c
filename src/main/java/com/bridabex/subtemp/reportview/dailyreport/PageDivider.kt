/*
 * Splits a count of report records into printed pages, each holding records in columnsPerPage
 * side-by-side columns whose height is counted in rows. divide loops page by page: it takes the
 * first page's already-filled offset, gets the row budget and the footer decision, spreads the
 * page's records evenly over the columns, then cuts consecutive index ranges, pushing a header row
 * that would end a column into the next one.
 */
package com.bridabex.subtemp.reportview.dailyreport

import kotlin.math.min

@OptIn(ExperimentalStdlibApi::class)
class PageDivider(private val pageTotalHeight: Int, private val normalPageHeaderHeight: Int, private val firstPageHeaderHeight: Int, private val optionalDocumentFooterHeight: Int, val columnsPerPage: Int) {
    /**
     * The first page loses its header and the offset rows, later pages only the normal header, and
     * the sign strip costs optionalDocumentFooterHeight: total 40, first header 5, offset 10 and
     * strip 3 give 22 rows.
     */
    private fun availableRowsInPage(
            pageIndex: Int,
            signStripPresent: Boolean,
            firstRowTopOffset: Int
    ) : Int{
        val signStripSize = if(signStripPresent) optionalDocumentFooterHeight else 0

        return if (pageIndex == 0) {
            pageTotalHeight - firstPageHeaderHeight - firstRowTopOffset - signStripSize
        } else {
            pageTotalHeight - normalPageHeaderHeight - signStripSize
        }
    }

    /**
     * Filled rows become the offset only on the first page and only while room remains under its
     * header: total 40, header 5 and filled 10 give 10, but filled 35 gives 0.
     */
    private fun firstRowOffset(pageIndex: Int, rowsAlreadyFilledOnFirstPage: Int): Int {
        return if (pageIndex == 0 && rowsAlreadyFilledOnFirstPage > 0) {
            if (pageTotalHeight - rowsAlreadyFilledOnFirstPage - firstPageHeaderHeight > 0) {
                rowsAlreadyFilledOnFirstPage
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * The strip is reserved only if all remaining records fit the smaller page, so it lands on the
     * last page: total 40, header 5, strip 3 and two columns give (32, true) for 60 records and
     * (35, false) for 70.
     */
    private fun availableRowsAndShowFooter(pageIndex: Int, remainingRecordsCount: Int, firstRowTopOffset: Int): Pair<Int,Boolean>{
        val rowsInPage = availableRowsInPage(pageIndex, signStripPresent = true, firstRowTopOffset)
        return if(remainingRecordsCount <= rowsInPage * columnsPerPage) {
            Pair(rowsInPage, true)
        } else {
            Pair(availableRowsInPage(pageIndex, signStripPresent = false, firstRowTopOffset), false)
        }
    }

    /**
     * The remainder goes one each to the leftmost columns: 7 records over 3 columns gives 3, 2, 2.
     */
    private fun distributeRecordsIntoColumns(recordsCountThatFitInPage: Int): MutableList<Int>{
        var recordsInColumn : MutableList<Int>  = MutableList(columnsPerPage) { 0 }
        for (columnIndex in 0 until columnsPerPage){
            val remainder = recordsCountThatFitInPage % columnsPerPage
            recordsInColumn[columnIndex] =  (recordsCountThatFitInPage/columnsPerPage) + if(columnIndex < remainder) 1 else 0}
        return recordsInColumn
    }

    /**
     * Adds the record dropped from columnIndex to the first later column still below pageCapacity;
     * if none has room, that record is left for the next page.
     */
    private fun shiftRecordToNextColumnsIfPossible(columnIndex: Int, recordsInColumn: MutableList<Int>, pageCapacity: Int) {
        for (column in columnIndex + 1 until columnsPerPage) {
            val entries = recordsInColumn[column]
            if (entries + 1 <= pageCapacity) {
                recordsInColumn[column] = entries + 1
                break
            }
        }
    }

    /**
     * Zero or negative totals give an empty list; headerRowIndices are record indices that must
     * not end a column.
     */
    fun divide(totalRecordsCount: Int, headerRowIndices: List<Int> = listOf(), rowsAlreadyFilledOnFirstPage: Int = 0): MutableList<ReportPage> {
        var pageIndex = 0
        var recordIndexForPageStart = 0
        val pages = mutableListOf<ReportPage>()
        while (recordIndexForPageStart < totalRecordsCount){
            val remainingRecordsCount = totalRecordsCount - recordIndexForPageStart
            val firstRowTopOffset = firstRowOffset(pageIndex = pageIndex, rowsAlreadyFilledOnFirstPage = rowsAlreadyFilledOnFirstPage)
            val (rowsInPage, shouldShowSignStrip) = availableRowsAndShowFooter(pageIndex = pageIndex, remainingRecordsCount = remainingRecordsCount, firstRowTopOffset = firstRowTopOffset)
            val recordsCountThatFitInPage = min(remainingRecordsCount, rowsInPage * columnsPerPage)
            val recordsInColumn = distributeRecordsIntoColumns(recordsCountThatFitInPage = recordsCountThatFitInPage)
            val pageRecordIndices = mutableListOf<IntRange>()
            if(remainingRecordsCount <= columnsPerPage) {
                val recordRange =  recordIndexForPageStart until (remainingRecordsCount + recordIndexForPageStart)
                pageRecordIndices.add(recordRange)
                recordIndexForPageStart += remainingRecordsCount
            }else {
                for (columnIndex in 0 until columnsPerPage) {
                    val lastRowOfColumnIndex = (recordIndexForPageStart + recordsInColumn[columnIndex] - 1)
                    // A header that would end a column is held back to open the next one: column
                    // start 0, count 10 and a header at 9 give range 0 until 9, and the start
                    // moves to 9.
                    var isThereOffsetForHeader = headerRowIndices.contains(lastRowOfColumnIndex)
                    if (!isThereOffsetForHeader) {
                        val recordRange = recordIndexForPageStart until (recordsInColumn[columnIndex] + recordIndexForPageStart)
                        pageRecordIndices.add(recordRange)
                        recordIndexForPageStart += recordsInColumn[columnIndex]
                    } else {
                        val recordRange = recordIndexForPageStart until (recordsInColumn[columnIndex] + recordIndexForPageStart - 1)
                        pageRecordIndices.add(recordRange)
                        recordIndexForPageStart += (recordsInColumn[columnIndex] - 1)
                        shiftRecordToNextColumnsIfPossible(columnIndex, recordsInColumn, pageCapacity = rowsInPage)
                    }
                }
            }
            // Leftover rows per column come from the even split: 2 columns of 32 rows holding 60
            // records leaves 2.
            val emptyRowsCount = ((columnsPerPage * rowsInPage) - recordsCountThatFitInPage)/columnsPerPage
            val header = if(pageIndex == 0) firstPageHeaderHeight else normalPageHeaderHeight
            // newPage is false only when the first page continues after rows already filled on it.
            val page = ReportPage(showFooter = shouldShowSignStrip, ranges = pageRecordIndices, availableSpace = emptyRowsCount, pageHeaderHeight = header, newPage = firstRowTopOffset == 0)
            pages.add(page)
            pageIndex += 1
        }
        return pages
    }
}
