/*
 * A single integer, age, which toString prints as Model(age=N).
 */
package com.pelridor.abcpay.model

/** network.json */
class Model {
    var age: Int = 0

    override fun toString(): String = "Model(age=$age)"
}
