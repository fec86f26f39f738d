package errors

/** An error a view model reports to its screen: the server's (or the client's) code and the message to show. */
data class ErrorInfo(val code: Int, val message: String)
