/*
 * Pairs a list of BrushScoreRank entries with self_rank and the paging fields page, page_size and
 * total.
 */
package com.fendavex.yabai.data.entity

import java.io.Serializable

data class BrushScoreRankData(var self_rank: Int,
                              var list: List<BrushScoreRank>,
                              var page: Int,
                              var page_size: Int,
                              var total: Int):Serializable
