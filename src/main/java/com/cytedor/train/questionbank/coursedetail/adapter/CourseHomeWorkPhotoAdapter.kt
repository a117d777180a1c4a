package com.cytedor.train.questionbank.coursedetail.adapter

/**
 * The two values must differ, because they tell the item kinds apart.
 */
private const val MEDIA_TYPE = 1
private const val ADD_TYPE = 2
