package app.channel3
