/*
 * Every key is a singleton object, so keys compare by identity and serve as map keys in a
 * presenter's text overrides. Because the class is sealed, a when over the keys can be exhaustive.
 */
package app.reader.main.common.domain.model.texts

/** Keys of the texts a screen lets its presenter override. */
sealed class TextViewRefKey {
    object SignInTitleRefKey : TextViewRefKey()
    object SignInDescriptionRefKey : TextViewRefKey()
    object SignInButtonRefKey : TextViewRefKey()
    object SignUpTitleRefKey : TextViewRefKey()
    object SignUpDescriptionRefKey : TextViewRefKey()
    object CreateAccountButtonRefKey : TextViewRefKey()
    object EmailTipRefKey : TextViewRefKey()
    object FirstNameTipRefKey : TextViewRefKey()
    object LastNameTipRefKey : TextViewRefKey()
    object PasswordTipRefKey : TextViewRefKey()
    object ConfirmPasswordTipRefKey : TextViewRefKey()
    object ForgotButtonRefKey : TextViewRefKey()
}
