package callback

/** The server's answer to a person's identity (name, ID number, occupation) checked before the face check. */
interface TicketBuyController {
    fun authPersonCheckSuccess()
    fun authPersonCheckFailure(integer: Int?, s: String?)
}
