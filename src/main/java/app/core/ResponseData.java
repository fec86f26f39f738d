package app.core;

/**
 * The data of an answer that says only whether a call went through: ApiCallback's result carries its code and
 * message, and this holds nothing more.
 */
public class ResponseData {
}
