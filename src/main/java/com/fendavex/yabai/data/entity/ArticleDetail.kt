package com.fendavex.yabai.data.entity

/**
 * Named only by a presenter view interface that no screen implements, so it carries no fields.
 */
class ArticleDetail
