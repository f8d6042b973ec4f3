// Stand-in type for Firebase's natural-language module: the reader setup only passes it on.
package com.google.firebase.ml.naturallanguage

class FirebaseNaturalLanguage
