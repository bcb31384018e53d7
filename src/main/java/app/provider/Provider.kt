package app.provider

/** What ProviderRegistry hands out (DefaultProvider). */
interface Provider
