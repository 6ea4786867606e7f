package com.fendavex.yabai.data.entity

/** A report notice is a system message (Message), as getMessages answers it. */
typealias ReportMessage = Message
