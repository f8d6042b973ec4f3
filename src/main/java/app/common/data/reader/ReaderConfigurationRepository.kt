package app.common.data.reader

import javax.inject.Inject

/** Handed to the reader setup, which calls nothing on it. */
class ReaderConfigurationRepository @Inject constructor()
