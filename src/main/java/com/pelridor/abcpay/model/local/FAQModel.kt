/*
 * Holds the FAQ categories, each a Myanmar title with its list of questions and answers.
 */
package com.pelridor.abcpay.model.local

import com.google.gson.annotations.SerializedName

/** GET faqs: categories, each with its questions and answers. */
class FAQModel {
    var data: ArrayList<FAQData>? = null

    class FAQData {
        /**
         * Gson fills titleMm from the JSON key title_mm; without the annotation it would look for
         * the key titleMm.
         */
        @SerializedName("title_mm")
        var titleMm: String? = null
        var faq: ArrayList<Faq>? = null

        class Faq {
            var question_mm: String? = null
            @SerializedName("answer_mm")
            var answerMm: String? = null
        }
    }
}
