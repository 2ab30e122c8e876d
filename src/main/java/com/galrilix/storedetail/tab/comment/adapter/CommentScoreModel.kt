/*
 * Epoxy model for the rating summary: average score, review count, optional feature and ranking
 * text, and a horizontal bar chart of how many reviews fall in each score. bind fills the texts
 * only when ratings is set and then runs configureChart. configureChart styles the chart and its
 * axes, calls setChartData to turn scoreMap into bar entries, and then sets the legend and hides
 * the value-axis labels. The x-axis labels come from BarValueFormatter and the per-bar labels from
 * the top-level formatValue.
 */
package com.galrilix.storedetail.tab.comment.adapter

import android.graphics.Color
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.util.extensions.setOptionalText
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.socks.library.KLog
import com.mirevex.galrilix2.R

@EpoxyModelClass(layout = R.layout.adapter_hotel_comment_score)
abstract class CommentScoreModel : EpoxyModelWithHolder<CommentScoreModel.CommentScoreHolder>() {

    companion object {
        val TAG: String = CommentScoreModel::class.java.simpleName
    }

    @EpoxyAttribute
    var ratings: RsStoreInfo.RatingsBean? = null

    @EpoxyAttribute
    var scoreMap: HashMap<String, String>? = null

    /**
     * With ratings null nothing is touched, including the chart, so the holder keeps whatever it
     * showed before.
     */
    override fun bind(holder: CommentScoreHolder) {
        ratings?.run {
            holder.average?.text = avg_score.toString()
            holder.count?.text = holder.view.context.getString(R.string.hotel_comment_count)
                .format(rating_total_count)

            holder.tvCommentFeature.setOptionalText(feature)
            holder.tvRanking.setOptionalText(ranking)
            //build chart
            configureChart(holder.mChart)
        }
    }

    fun configureChart(chart: HorizontalBarChart) {
        chart.apply {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            description.isEnabled = false
            legend.isEnabled = false
            setMaxVisibleValueCount(60)
            setPinchZoom(false)
            setDrawGridBackground(false)
            setTouchEnabled(false)
            setBorderColor(Color.RED)
            setGridBackgroundColor(Color.RED)
            setExtraRightOffset(30f)
        }
        val xl = chart.xAxis
        xl.textSize = 15f
        xl.position = XAxis.XAxisPosition.BOTTOM
        xl.setDrawAxisLine(false)
        xl.setDrawGridLines(false)
        // Granularity 1 stops the x-axis from labelling fractional positions; bars sit at x = 0,
        // 2, 4 and so on.
        xl.granularity = 1f

        val leftAxis = chart.axisLeft
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(false)
        // Both value axes start at zero, so bar lengths stay proportional to the counts and a
        // count of 0 draws no bar.
        leftAxis.axisMinimum = 0f

        val rightAxis = chart.axisRight
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawGridLines(false)
        rightAxis.axisMinimum = 0f

        setChartData(chart)

        chart.apply {
            setFitBars(true)
            // animateY runs on every bind, so the bars regrow each time this row is bound.
            animateY(2500)

            val l = chart.legend
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)
            l.formSize = 8f
            l.xEntrySpace = 4f

            chart.apply {
                axisLeft.setDrawLabels(false)
                axisRight.setDrawLabels(false)
            }
        }
    }

    fun setChartData(chart: HorizontalBarChart) {
        scoreMap?.run {
            // Sorting by descending negated value gives ascending numeric order: keys "5", "3",
            // "4" become "3", "4", "5". A key that is not an integer string makes toInt throw
            // NumberFormatException.
            val keyList = this.keys.sortedByDescending { -it.toInt() }.toList()
            val values = ArrayList< BarEntry>()
            (keyList.indices).forEach {
                val key = keyList[it]
                // The controller stored counts as strings, so they are parsed back here; the count
                // also becomes the entry's data object.
                val bar = scoreMap!![key]!!.toFloat()
                KLog.d(TAG, "setChartData key:$key, val:$bar")
                // Positions are spaced by 2, so bars of width 1 leave a gap of 1 between them:
                // three keys give x = 0, 2, 4.
                values.add(BarEntry(it.toFloat() * 2f, bar, bar))
            }
            val set1 = BarDataSet(values, "DataSet1")
            set1.color = chart.context.getColor(R.color.color_accent_orange)
            set1.valueTextColor = Color.rgb(204, 204, 204)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = 1f
            data.setValueTextSize(13f)
            // Each bar's label is its count as a whole number, produced by formatValue.
            data.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
                formatValue(
                    value,
                    entry,
                    dataSetIndex,
                    viewPortHandler
                )
            }
            chart.data = data
            chart.xAxis.valueFormatter = BarValueFormatter()
        }
    }

    class CommentScoreHolder : KotlinEpoxyHolder() {
        val mChart by bindView<HorizontalBarChart>(R.id.chart_hotel_comment)
        val average by bindView<TextView>(R.id.tv_hotel_comment_avg)
        val count by bindView<TextView>(R.id.tv_hotel_comment_count)
        val tvCommentFeature by bindView<TextView>(R.id.tv_comment_feature)
        val tvRanking by bindView<TextView>(R.id.tv_comment_ranking)
    }

    /**
     * Maps a bar position back to a 1-based rank: x = 0, 2, 4 give "1", "2", "3", with "1" swapped
     * for the full-width digit. The label is the position, not the score key, so it equals the
     * score only when the keys run from 1 up to n.
     */
    class BarValueFormatter : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase) =
            ((value / 2f + 1f).toInt()).toString().let {
                if (it == "1") "１" else it
            }
    }
}

/**
 * value.toInt() truncates toward zero, so 12.9 shows as "12"; the other three parameters are not
 * used.
 */
fun formatValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?) =
    "" + value.toInt()
