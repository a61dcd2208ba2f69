package app.story
