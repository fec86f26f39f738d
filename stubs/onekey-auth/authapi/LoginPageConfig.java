package authapi;

/** Stand-in for the carrier one-tap sign-in SDK (sign-in: a plain stand-in; no carrier answers here). How the sign-in page is set up. */
public class LoginPageConfig {
}
