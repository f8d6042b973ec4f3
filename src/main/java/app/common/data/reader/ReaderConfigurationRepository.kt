package app.common.data.reader

import javax.inject.Inject

/** Handed to the reader setup; it calls nothing on it yet. */
class ReaderConfigurationRepository @Inject constructor()
