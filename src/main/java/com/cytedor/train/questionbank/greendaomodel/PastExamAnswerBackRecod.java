/*
 * Holds one stored past-exam answer record: an optional Long id, a string payload, an exam id and
 * a further id string. It has only plain getters and setters, with no validation or conversion.
 */
package com.cytedor.train.questionbank.greendaomodel;

/**
 * 历史考卷回显的相关内容.
 */
public class PastExamAnswerBackRecod {
  private Long id;

  private String dataJsonObject;

  private String examineId; //考卷编号

  private String pId;

  /**
   * Assigns each argument to its field exactly as given, so any of them may be null.
   */
  public PastExamAnswerBackRecod(
      Long id, String dataJsonObject, String examineId, String pId) {
    this.id = id;
    this.dataJsonObject = dataJsonObject;
    this.examineId = examineId;
    this.pId = pId;
  }

  /**
   * Leaves every field null until the setters are called.
   */
  public PastExamAnswerBackRecod() {
  }

  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getDataJsonObject() {
    return this.dataJsonObject;
  }

  public void setDataJsonObject(String dataJsonObject) {
    this.dataJsonObject = dataJsonObject;
  }

  public String getExamineId() {
    return this.examineId;
  }

  public void setExamineId(String examineId) {
    this.examineId = examineId;
  }

  public String getPId() {
    return this.pId;
  }

  public void setPId(String pId) {
    this.pId = pId;
  }
}
