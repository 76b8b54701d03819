/*
 * Parses a payment result string made of ";"-separated "key={value}" parts into a status code and
 * a result body. The constructor does all parsing, so the state is fixed once construction
 * returns. The status then drives the checks for user cancellation and success, and the lookup of
 * a display message from the shared code table.
 */
package com.teltario.fjsh.financial

class PayResult(input: String) {
    companion object {
        /** Map of result codes to user-friendly messages. */
        val messages = mapOf(
            "4000" to "系统异常,请检查您的支付宝客户端是否正确安装",
            "4001" to "数据格式不正确",
            "4003" to "该用户绑定的支付宝账户被冻结或不允许支付",
            "4004" to "该用户已解除绑定",
            "4005" to "绑定失败或没有绑定",
            "4006" to "订单支付失败",
            "4010" to "重新绑定账户",

            "6000" to "支付服务正在进行升级操作",

            // User cancellation variants
            "6001" to "用户中途取消支付",
            "6002" to "用户中途取消支付",

            // Order confirmation
            "8000" to "支付结果确认中",
        )
    }

    /**
     * Stays "0" when no part starts with "resultStatus", so neither status check matches and
     * getMessage falls back to its default text.
     */
    var status: String = "0"
        private set
    var result: String = ""
        private set

    /** Returns the text between "key={" and the last "}" of [content]. */
    fun extract(content: String, key: String): String {
        // For example, with "resultStatus={9000}" the start index is 0 + 14 and the end index is
        // the last "}" at 18, giving "9000"; taking the last brace keeps any nested braces inside
        // the value.
        val keyPart = "$key={"
        return content.substring(
            startIndex = content.indexOf(keyPart) + keyPart.length,
            endIndex = content.lastIndexOf("}")
        )
    }

    fun isUserCancelled(): Boolean = status == "6001" || status == "6002"

    fun isSuccess(): Boolean = status == "9000"

    /**
     * Any code missing from the table, including the default "0", gets the fallback text.
     */
    fun getMessage(): String = messages[status] ?: "未知错误"

    init {
        // For example, "resultStatus={9000};memo={};result={ok}" sets status "9000" and result
        // "ok"; parts with other keys are ignored.
        input.split(";").forEach { part ->
            when {
                // This branch must stay first, because "resultStatus" also starts with "result"
                // and would otherwise be parsed as the result.
                part.startsWith("resultStatus") -> status = extract(part, "resultStatus")
                part.startsWith("result") -> result = extract(part, "result")
            }
        }
    }
}
