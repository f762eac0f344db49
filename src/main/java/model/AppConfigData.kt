/*
 * The remote app configuration as NorvidexApp reads it from app_config.json: app.config2.AppConfig.
 */
package model

typealias AppConfigData = app.config2.AppConfig
